/*
 * Switches promoImage1 between the two drawables in promoResIds1 and records in promo1Choice which
 * one is shown. It reschedules itself on the handler created by MainRotatorStarter1.
 */
package com.ralviria.photocollagesapp.activity;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

class MainIconRotator1 implements Runnable {
    final MainRotatorStarter1 starter;
    final Handler handler;

    MainIconRotator1(MainRotatorStarter1 starter, Handler handler) {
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
            // other. Only indexes 0 and 1 are read, so promoResIds1 needs two entries.
            do {
                nextInt = random.nextInt(2);
            } while(generated.contains(nextInt));
            generated.add(nextInt);
            this.starter.mainActivity.promoImage1.setImageResource(this.starter.mainActivity.promoResIds1[nextInt]);
            // Both branches store the drawn index. For example, a draw of 1 then 0 leaves
            // promoResIds1[0] showing and promo1Choice 0, which MainPromoClickListener1 reads.
            if (nextInt == 0) {
                this.starter.mainActivity.promo1Choice = nextInt;
            }
            if (nextInt == 1) {
                this.starter.mainActivity.promo1Choice = nextInt;
            }
            ++i;
        }
        // Reposting this runnable makes the shuffle repeat every 2000 ms.
        this.handler.postDelayed(this, 2000L);
    }
}
