/*
 * Switches promoImage2 between the two drawables in promoResIds2 and records in promo2Choice which
 * one is shown. It reschedules itself on the handler created by MainRotatorStarter2.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class MainIconRotator2 implements Runnable {
    final MainRotatorStarter2 starter;
    final Handler handler;

    MainIconRotator2(MainRotatorStarter2 starter, Handler handler) {
        this.starter = starter;
        this.handler = handler;
    }

    // Shows both promo images in random order, leaving the last one visible, then repeats.
    @Override
    public void run() {
        Random random = new Random();
        List<Integer> generated = new ArrayList<Integer>();
        int i = 0;
        while(i < 2) {
            Integer nextInt;
            // The first pass takes 0 or 1 at random, and the second retries until it draws the
            // other. Only indexes 0 and 1 are read, so promoResIds2 needs two entries.
            do {
                nextInt = random.nextInt(2);
            } while(generated.contains(nextInt));
            generated.add(nextInt);
            this.starter.mainActivity.promoImage2.setImageResource(this.starter.mainActivity.promoResIds2[nextInt]);
            // Both branches store the drawn index. For example, a draw of 0 then 1 leaves
            // promoResIds2[1] showing and promo2Choice 1, which MainPromoClickListener2 reads.
            if (nextInt == 0) {
                this.starter.mainActivity.promo2Choice = nextInt;
            }
            if (nextInt == 1) {
                this.starter.mainActivity.promo2Choice = nextInt;
            }
            ++i;
        }
        // Reposting this runnable makes the shuffle repeat every 3000 ms.
        this.handler.postDelayed(this, 3000L);
    }

}
