/*
 * Supplies the view lookups a BannerRenderer needs to render a native ad in the
 * yg_sdk_interction_style_13 layout. Most getters find a child of the inherited bannerContainer by
 * id and return it, so the result is null when the layout lacks that id. The description and
 * close-button getters return null outright. Each overriding method also times its own body with
 * currentTimeMillis and prints only when the elapsed time exceeds a fixed threshold.
 * setupImageListener extends the parent's setup by sizing a status-bar placeholder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionViewHolder extends BannerRenderer {

    public NativeInteractionViewHolder(Context context, ViewGroup containerViewGroup) {
        // Context and container go straight to BannerRenderer; the getters below read its
        // bannerContainer field.
        super(context, containerViewGroup);
    }


    @Override
    public TextView getTitleView() {
long startTime=System.currentTimeMillis();
        // Looks up naive_interction_title_tv; findViewById gives null if the inflated layout has
        // no such id.
        TextView view=bannerContainer.findViewById(R.id.naive_interction_title_tv);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public TextView getAdvertiserView() {
long startTime=System.currentTimeMillis();
        // The advertiser slot is filled by the subtitle view rather than by a separate advertiser
        // id.
        TextView view=bannerContainer.findViewById(R.id.naive_interction_subTitle_tv);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public TextView getDescriptionView() {
long startTime=System.currentTimeMillis();
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
// No description view is looked up, so callers always get null.
return null;
    }

    @Override
    public ImageView getMainImageView() {
long startTime=System.currentTimeMillis();
        // The main-image slot maps to native_interction_ad_tag; the cast throws ClassCastException
        // if that id belongs to a view that is not an ImageView.
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.native_interction_ad_tag);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    @NonNull
    public View getPriceView() {
long startTime=System.currentTimeMillis();
        // The price slot returns the ad click button.
        View view=bannerContainer.findViewById(R.id.naive_interction_ad_click_btn);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public ImageView getCloseButton() {
long startTime=System.currentTimeMillis();
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
// Always null; the close control is exposed instead through getCloseView as a plain View.
return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
long startTime=System.currentTimeMillis();
        // The container slot is the child advanced_view_container inside bannerContainer, not
        // bannerContainer itself.
        ViewGroup view = bannerContainer.findViewById(R.id.advanced_view_container);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public TextView getCtaView() {
long startTime=System.currentTimeMillis();
        TextView view = bannerContainer.findViewById(R.id.tv_action_text);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public void setupImageListener() {
            long startTime=System.currentTimeMillis();
        // The parent setup runs first, then the status-bar placeholder is resized.
        super.setupImageListener();
        // Sets tv_status_bar's height to the device status bar height; this throws if that view is
        // missing or has no layout params, and the new height applies on the next layout pass.
        bannerContainer.findViewById(R.id.tv_status_bar).getLayoutParams().height = StatusBarUtils.getStatusBarHeight(getContext().getResources());
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
    }

    @Override
    public View getCloseView() {
long startTime=System.currentTimeMillis();
        View view = bannerContainer.findViewById(R.id.naive_interction_ad_close_btn);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public int getImageStyle() {
long startTime=System.currentTimeMillis();
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
 // Fixed image style 1 for every ad.
 return 1;
    }

    @Override
    public ImageView getIconView() {
long startTime=System.currentTimeMillis();
        ImageView view = (ImageView) bannerContainer.findViewById(R.id.iv_ad_icon);
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
return view;
    }

    @Override
    public int getLayoutId() {
long startTime=System.currentTimeMillis();
long elapsed=System.currentTimeMillis()-startTime; 
if (elapsed>1712718275357L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));};
 // Layout the renderer inflates; every id looked up above must exist in it, or that getter returns
 // null.
 return R.layout.yg_sdk_interction_style_13;
    }

}
