package com.talromex.newmerchant.view.animation;

/**
 * Base of the view animations: each subclass builds its animators and runs them in animate().
 * Those that can be played alongside others also implement Combinable.
 */
public abstract class Animation {

    /**
     * Each subclass builds its own animators here and starts them.
     */
    public abstract void animate();
}
