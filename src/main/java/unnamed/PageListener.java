package unnamed;

/** Told each countdown tick of a render view (BannerRenderer.onPageSelected). */
public interface PageListener {
    void onPageSelected(int position);
}
