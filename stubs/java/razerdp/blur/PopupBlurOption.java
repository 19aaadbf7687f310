package razerdp.blur;

/**
 * Stand-in for BasePopup's blur option (razerdp.blur.PopupBlurOption), which is
 * not served for the support library. It only keeps the fade-in and fade-out durations
 * the callers set; the stand-in popup draws no blur.
 */
public class PopupBlurOption {

    private long blurInDuration = 300;
    private long blurOutDuration = 300;

    /** Sets the blur fade-in duration in ms. */
    public PopupBlurOption setBlurInDuration(long duration) {
        blurInDuration = duration;
        return this;
    }

    /** Sets the blur fade-out duration in ms. */
    public PopupBlurOption setBlurOutDuration(long duration) {
        blurOutDuration = duration;
        return this;
    }

    public long getBlurInDuration() {
        return blurInDuration;
    }

    public long getBlurOutDuration() {
        return blurOutDuration;
    }
}
