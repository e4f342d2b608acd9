/*
 * Forwards seek bar progress to the booth layout now showing, so its photo spacing follows the
 * bar. onProgressChanged switches on activity.currentBoothTag and looks up the fragment added
 * under that same tag in the activity's FragmentManager. It then casts the fragment to that
 * layout's class and passes progress on unchanged. The cast class and method name differ per
 * layout, so each case's tag, class and method must agree with how its fragment was added. The
 * tracking callbacks do nothing, so spacing changes at every step of a drag, not only when the
 * thumb is released.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoBoothBaseActivity activity;

    SeekBarProgressListener(PhotoBoothBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // currentBoothTag must not be null, because a switch on a null String throws
        // NullPointerException. A tag with no case does nothing. A tag whose fragment is not
        // attached makes findFragmentByTag return null, and the call then throws
        // NullPointerException.
        switch (activity.currentBoothTag) {

            // Tags PhotoBooth1 through PhotoBooth44 each have exactly one case, and each lookup
            // uses the same string as its case label. This one reaches
            // PhotoBoothLayout1.setImageMargins, which gives each image progress / 2 on all four
            // sides.
            case "PhotoBooth1":
                ((PhotoBoothLayout1) activity.getFragmentManager().findFragmentByTag("PhotoBooth1")).setImageMargins(progress);
                break;

            // Method names vary by class: setImageMargin, setImageMargins, applyMargins,
            // applyImageMargins, setSpacing, setPhotoMargins, setSlotMargins and setImageSpacing.
            // A new case must call the exact name its class declares.
            case "PhotoBooth2":
                ((PhotoBooth2Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth2")).setImageMargin(progress);
                break;
            case "PhotoBooth3":
                ((PhotoBooth3Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth3")).applyMargins(progress);
                break;

            // The tag number and the class name do not line up. PhotoBooth4 casts to
            // PhotoBoothThreeFragment, while PhotoBooth3 uses PhotoBooth3Fragment.
            case "PhotoBooth4":
                ((PhotoBoothThreeFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth4")).setSpacing(progress);
                break;
            case "PhotoBooth5":
                ((PhotoBooth5Fragment2) activity.getFragmentManager().findFragmentByTag("PhotoBooth5")).applyImageMargins(progress);
                break;

            case "PhotoBooth6":
                ((PhotoBoothFragment6) activity.getFragmentManager().findFragmentByTag("PhotoBooth6")).setImageMargins(progress);
                break;
            case "PhotoBooth7":
                ((PhotoBoothFragment7) activity.getFragmentManager().findFragmentByTag("PhotoBooth7")).setImageMargins(progress);
                break;
            // PhotoBooth8 casts to Photobooth3Fragment, with a lowercase b, which is a different
            // class from PhotoBooth3Fragment in the PhotoBooth3 case.
            case "PhotoBooth8":
                ((Photobooth3Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth8")).setImageMargins(progress);
                break;
            case "PhotoBooth9":
                ((Photobooth9Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth9")).setImageMargins(progress);
                break;
            // PhotoBooth10 and PhotoBooth11 use FourImagePhotoBoothFragment and
            // ThreeImagePhotoBoothFragment. PhotoBooth22 and PhotoBooth23 use their "2" variants.
            case "PhotoBooth10":
                ((FourImagePhotoBoothFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth10")).applyMargins(progress);
                break;
            case "PhotoBooth11":
                ((ThreeImagePhotoBoothFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth11")).applyMargins(progress);
                break;
            case "PhotoBooth12":
                ((Photobooth12Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth12")).applyMargins(progress);
                break;
            case "PhotoBooth13":
                ((Photobooth13Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth13")).applyMargins(progress);
                break;
            case "PhotoBooth14":
                ((PhotoBooth14Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth14")).applyMargins(progress);
                break;
            case "PhotoBooth15":
                ((PhotoBooth15Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth15")).applyMargins(progress);
                break;
            case "PhotoBooth16":
                ((PhotoBoothFragment16) activity.getFragmentManager().findFragmentByTag("PhotoBooth16")).applyImageMargins(progress);
                break;
            case "PhotoBooth17":
                ((PhotoBoothFragment17) activity.getFragmentManager().findFragmentByTag("PhotoBooth17")).applyImageMargins(progress);
                break;
            case "PhotoBooth18":
                ((PhotoBooth18Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth18")).setImageMargin(progress);
                break;
            case "PhotoBooth19":
                ((PhotoBooth19Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth19")).setImageMargin(progress);
                break;
            case "PhotoBooth20":
                ((PhotoBooth20Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth20")).setImageMargins(progress);
                break;
            case "PhotoBooth21":
                ((PhotoBooth21Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth21")).setImageMargins(progress);
                break;
            case "PhotoBooth22":
                ((ThreeImagePhotoBoothFragment2) activity.getFragmentManager().findFragmentByTag("PhotoBooth22")).applyImageMargins(progress);
                break;
            case "PhotoBooth23":
                ((FourImagePhotoBoothFragment2) activity.getFragmentManager().findFragmentByTag("PhotoBooth23")).applyImageMargins(progress);
                break;
            case "PhotoBooth24":
                ((PhotoBooth24Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth24")).setImageMargins(progress);
                break;
            case "PhotoBooth25":
                ((PhotoBooth25Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth25")).setImageMargins(progress);
                break;
            case "PhotoBooth26":
                ((FivePhotoBoothFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth26")).setPhotoMargins(progress);
                break;
            case "PhotoBooth27":
                ((FourPhotoBoothFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth27")).setPhotoMargins(progress);
                break;
            case "PhotoBooth28":
                ((PhotoBoothFragment28) activity.getFragmentManager().findFragmentByTag("PhotoBooth28")).setPhotoMargins(progress);
                break;
            case "PhotoBooth29":
                ((PhotoBoothFragment29) activity.getFragmentManager().findFragmentByTag("PhotoBooth29")).setPhotoMargins(progress);
                break;
            case "PhotoBooth30":
                ((PhotoBooth30Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth30")).applyMargins(progress);
                break;

            case "PhotoBooth31":
                ((PhotoBooth31Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth31")).applyImageMargins(progress);
                break;
            case "PhotoBooth32":
                ((PhotoBooth32Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth32")).applyImageMargins(progress);
                break;
            case "PhotoBooth33":
                ((PhotoBooth33Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth33")).setSlotMargins(progress);
                break;
            case "PhotoBooth34":
                ((PhotoBooth34Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth34")).setSlotMargins(progress);
                break;

            // PhotoBooth35 casts to PhotoBooth5Fragment, while PhotoBooth5 uses
            // PhotoBooth5Fragment2. PhotoBooth36 likewise uses PhotoBooth6Fragment.
            case "PhotoBooth35":
                ((PhotoBooth5Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth35")).setImageMargins(progress);
                break;
            case "PhotoBooth36":
                ((PhotoBooth6Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth36")).setImageMargins(progress);
                break;
            case "PhotoBooth37":
                ((PhotoBooth37Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth37")).setImageMargins(progress);
                break;
            case "PhotoBooth38":
                ((PhotoBooth38Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth38")).setImageMargins(progress);
                break;
            // PhotoBooth39 casts to PhotoBoothSixFragment, PhotoBooth40 to PhotoBoothFragment and
            // PhotoBooth43 to PhotoBoothFragment2.
            case "PhotoBooth39":
                ((PhotoBoothSixFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth39")).setSpacing(progress);
                break;
            case "PhotoBooth40":
                ((PhotoBoothFragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth40")).setImageMargins(progress);
                break;
            case "PhotoBooth41":
                ((PhotoBooth41Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth41")).setImageMargins(progress);
                break;
            case "PhotoBooth42":
                ((PhotoBooth42Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth42")).setImageMargins(progress);
                break;
            case "PhotoBooth43":
                ((PhotoBoothFragment2) activity.getFragmentManager().findFragmentByTag("PhotoBooth43")).setImageSpacing(progress);
                break;
            case "PhotoBooth44":
                ((PhotoBooth44Fragment) activity.getFragmentManager().findFragmentByTag("PhotoBooth44")).applyImageMargins(progress);
                break;
        }
    }

    /**
     * Left empty because spacing is applied in onProgressChanged as the value moves.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
