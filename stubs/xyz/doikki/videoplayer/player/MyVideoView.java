// Stand-in for the app's fork of DKPlayer's video view (only dkplayer-java 3.3.7 is served): the fork's called members,
// under their names, on the real BaseVideoView.
package xyz.doikki.videoplayer.player;

import android.content.Context;

public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    /** Player-state (ii1l1) and play-state (onPlayStateChanged: 3 playing, 5 completed, -1 error) listener. */
    public interface Il1l {
        void ii1l1(int playerState);

        void onPlayStateChanged(int playState);
    }

    /** First-frame (iiI1lIllI) and completion (iiIl) listener. */
    public interface iIiil1 {
        void iiI1lIllI();

        void iiIl();
    }

    private String sourceUrl;
    private iIiil1 renderListener;

    public MyVideoView(Context context) {
        super(context);
    }

    /** Screen scale type. */
    public void I1IlII(int scaleType) {
        setScreenScaleType(scaleType);
    }

    /** Looping. */
    public void lliIIliliI(boolean looping) {
        setLooping(looping);
    }

    public void i1IIIill(final Il1l listener) {
        addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
                listener.ii1l1(playerState);
            }

            @Override
            public void onPlayStateChanged(int playState) {
                listener.onPlayStateChanged(playState);
            }
        });
    }

    public void II11Il1(iIiil1 listener) {
        renderListener = listener;
    }

    /** The address given to li1i1li as the video's own (not the local copy's). */
    public String liIil1lI1() {
        return sourceUrl;
    }

    /** Plays path (a local copy or the address) as the video sourceUrl. */
    public void li1i1li(String path, String sourceUrl) {
        if (!isInIdleState()) {
            release();
        }
        this.sourceUrl = sourceUrl;
        setUrl(path);
        start();
    }

    /** Plays the same video again from the start. */
    public void iiIlil() {
        replay(true);
    }

    /** Resumes. */
    public void lilI1II1I() {
        resume();
    }

    /** Releases the player. */
    public void lli1lI1l() {
        release();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == AbstractPlayer.MEDIA_INFO_RENDERING_START && renderListener != null) {
            renderListener.iiI1lIllI();
        }
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (renderListener != null) {
            renderListener.iiIl();
        }
    }
}
