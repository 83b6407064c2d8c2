/*
 * Holds the integer ids of animation resources, not the animations themselves. Most are fixed
 * literal numbers; the last two are read from the generated R class. All are mutable statics, so a
 * reassignment changes the value for every reader.
 */
package app.handlers;

public final class AnimRes {
    
    public static int none_anim = 2130772040;
    public static int fade_in = 2130772002;
    
    public static int fade_out = 2130772003;
    
    public static int flipin = 2130772004;
    
    public static int flipin_reverse = 2130772005;
    
    public static int flipout = 2130772006;
    
    public static int flipout_reverse = 2130772007;
    
    public static int push_up_in = 2130772041;
    
    public static int zoom_in = 2130772048;
    
    public static int search_enter_top = 2130772043;
    
    public static int push_up_out = 2130772042;
    /**
     * These two follow the generated resource table, so they stay correct when resource ids are
     * regenerated.
     */
    public static int enter_bottom = com.torlanix.R.anim.enter_bottom;
    public static int enter_right = com.torlanix.R.anim.enter_right;
}
