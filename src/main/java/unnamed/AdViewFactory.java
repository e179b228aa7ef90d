/*
 * Chooses and builds an ad view for a numeric style code and returns it as an AdLoadListener2.
 * There are two independent style tables: createAdView and createAdViewInternal each switch on
 * adStyle to construct one view class from the context and container, with a catch-all class for
 * codes they do not list. createAdViewWithCache and createAdViewTimed are thin wrappers that call
 * one of these tables with the backup flag forced on. Before its switch, each table calls
 * hasNoAdContent, and when the ad has neither image URLs nor a view of its own, it returns a
 * fallback view instead. Every method times itself with System.currentTimeMillis and prints the
 * elapsed time only when it exceeds a fixed threshold; the class has no fields, so calls share no
 * state.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Holder of static factory methods only; nothing is cached or remembered between calls. The one
 * ordering each factory keeps is that the backup check runs before the style switch.
 */
public class AdViewFactory {

    /**
     * Builds a view through the second style table, createAdViewInternal, with the backup check
     * always on. An ad with no images and no view of its own therefore yields
     * NoBannerNativeAdLayout whatever adStyle is. The result is returned unchanged; the timing
     * around the call only affects console output.
     */
    public static AdLoadListener2 createAdViewTimed(int adStyle,
                                                    Context context,
                                                    ViewGroup container,
                                                    BaseNativeAd<?> baseNativeAd) {
        // The start time is taken before delegating, so the measured interval covers the whole
        // internal build, including any work done in the chosen view's constructor.
        long start = System.currentTimeMillis();
        // showBackup is fixed to true here, so callers of this wrapper cannot switch the fallback
        // off. To skip the fallback, call createAdViewInternal directly and pass false.
        AdLoadListener2 adNotifier = createAdViewInternal(adStyle, context, container, baseNativeAd, true);
        long elapsed = System.currentTimeMillis() - start;
        // The elapsed milliseconds are compared with a fixed threshold. Only above it is a message
        // built from the elapsed count followed by StringDecoder.decode's result, and that message
        // is written to standard output. The same pattern repeats after every construction in this
        // class and never changes the value returned.
        if (elapsed > 1712718275361L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return adNotifier;
    }

    /**
     * This is the first style table, and its codes do not match createAdViewInternal's. For
     * example, 6 yields NativeAdViews here but falls through to NativeAdViewHolder6 there, so
     * callers must use the entry point whose table their style codes were assigned from. If
     * baseNativeAd is null or showBackup is false, the fallback check is skipped and control goes
     * straight to the switch.
     */
    public static AdLoadListener2 createAdView(int adStyle,
                                          Context context,
                                          ViewGroup container,
                                          BaseNativeAd<?> baseNativeAd,
                                          boolean showBackup) {
        long start = System.currentTimeMillis();
        // Order matters here: the null test must come before hasNoAdContent, which dereferences
        // the ad without checking it. Example: with showBackup true, an ad with an empty image
        // list whose createAdView() returns null takes the fallback. The same ad with showBackup
        // false goes to the switch instead.
        if (showBackup && baseNativeAd != null && hasNoAdContent(baseNativeAd)) {
            // The fallback reuses the class that style 16 builds, so a content-less ad gets the
            // style-16 view whatever adStyle was requested.
            AdLoadListener2 backupView = new InteractionStyle6Render(context, container);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275361L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            // This path returns before the style switch, so none of the per-style timing prints
            // run on it.
            return backupView;
        }
        AdLoadListener2 adView;
        // Each case builds exactly one view from context and container only; the ad is not passed
        // to any of these constructors. Once the fallback is ruled out, this table's choice
        // therefore depends on adStyle alone.
        switch (adStyle) {
            case 6:
                adView = new NativeAdViews(context, container);
                long elapsedStyle6 = System.currentTimeMillis() - start;
                if (elapsedStyle6 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle6);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 16:
                adView = new InteractionStyle6Render(context, container);
                long elapsedStyle16 = System.currentTimeMillis() - start;
                if (elapsedStyle16 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle16);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 7:
                adView = new NativeInteractionViewHolder2(context, container);
                long elapsedStyle7 = System.currentTimeMillis() - start;
                if (elapsedStyle7 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle7);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 8:
                adView = new NativeAdViewHolder4(context, container);
                long elapsedStyle8 = System.currentTimeMillis() - start;
                if (elapsedStyle8 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle8);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 9:
                adView = new InteractionAdView2(context, container);
                long elapsedStyle9 = System.currentTimeMillis() - start;
                if (elapsedStyle9 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle9);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 17:
                adView = new InteractionAdView(context, container);
                long elapsedStyle17 = System.currentTimeMillis() - start;
                if (elapsedStyle17 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle17);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 18:
                adView = new InteractionAdView3(context, container);
                long elapsedStyle18 = System.currentTimeMillis() - start;
                if (elapsedStyle18 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle18);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 19:
                adView = new InteractionStyle9Render(context, container);
                long elapsedStyle19 = System.currentTimeMillis() - start;
                if (elapsedStyle19 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle19);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 20:
                adView = new SceneAdView(context, container);
                long elapsedStyle20 = System.currentTimeMillis() - start;
                if (elapsedStyle20 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle20);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            // 25 and 26 map to separate classes. Adding a code means adding a case here and, if
            // the code must also work through createAdViewTimed, a matching case in
            // createAdViewInternal, because the two tables are kept apart.
            case 25:
                adView = new NativeInteractionAdView(context, container);
                long elapsedStyle25 = System.currentTimeMillis() - start;
                if (elapsedStyle25 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle25);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 26:
                adView = new SceneAdView2(context, container);
                long elapsedStyle26 = System.currentTimeMillis() - start;
                if (elapsedStyle26 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle26);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 33:
                adView = new NativeInteractionViewHolder(context, container);
                long elapsedStyle33 = System.currentTimeMillis() - start;
                if (elapsedStyle33 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle33);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 50:
                // 50 is the highest code this table handles. The same 50 reaches
                // NativeAdViewHolder6 through createAdViewInternal's nested default, another place
                // where the two tables disagree.
                adView = new NewsNativeAdLayout(context, container);
                long elapsedStyle50 = System.currentTimeMillis() - start;
                if (elapsedStyle50 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle50);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            // Every code not listed above ends here and builds NativeInteractionAdView2. That
            // includes 0, negatives, 1 to 5, 10 to 15, 21 to 24, 27 to 32, 34 to 49 and anything
            // above 50. Because of this branch, adView is assigned on every path through the
            // switch.
            default:
                adView = new NativeInteractionAdView2(context, container);
                long elapsedDefault = System.currentTimeMillis() - start;
                if (elapsedDefault > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedDefault);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
        }
        return adView;
    }


    /**
     * Despite the name, this adds nothing beyond calling createAdView with showBackup fixed to
     * true, plus the timing print. No views are stored or looked up in this class.
     */
    public static AdLoadListener2 createAdViewWithCache(int adStyle,
                                                   Context context,
                                                   ViewGroup container,
                                                   BaseNativeAd<?> baseNativeAd) {
        long start = System.currentTimeMillis();
        AdLoadListener2 adNotifier = createAdView(adStyle, context, container, baseNativeAd, true);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275361L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return adNotifier;
    }

    /**
     * Reports an ad as empty only when it has no image URLs (a null or empty list) and its
     * createAdView() also returns null. The caller must pass a non-null ad; both factories test
     * for null before calling this.
     */
    private static boolean hasNoAdContent(@NonNull final BaseNativeAd<?> baseNativeAd) {
        long start = System.currentTimeMillis();
        // The && short-circuits, so createAdView() is called only when the image list is null or
        // empty. Examples: one image URL gives false without calling createAdView(); an empty list
        // with a non-null result from createAdView() gives false; an empty list with a null result
        // gives true. getImageUrls() may be called up to twice.
        boolean image = (baseNativeAd.getImageUrls() == null || baseNativeAd.getImageUrls().isEmpty()) && baseNativeAd.createAdView() == null;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1712718275361L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
        return image;
    }

    /**
     * This is the second style table, and createAdViewTimed uses it. Its fallback for content-less
     * ads is NoBannerNativeAdLayout, the same class that style 15 builds. Unlike createAdView, it
     * reads the ad's image count for style 4. The warning suppression covers branches that build
     * the same class, such as 3, 45 and the single-image branch of 4.
     */
    @SuppressWarnings("DuplicateBranchesInSwitch")
    public static AdLoadListener2 createAdViewInternal(final int adStyle,
                                                      final Context context,
                                                      final ViewGroup container,
                                                      final BaseNativeAd<?> baseNativeAd,
                                                      final boolean showBackupAdView)
    {
        long start = System.currentTimeMillis();
        // This is the same null-then-content test as in createAdView. With a null ad the method
        // goes on to the switch, where only style 4 reads the ad again, and it treats a null ad as
        // single-image.
        if (showBackupAdView && baseNativeAd != null && hasNoAdContent(baseNativeAd)) {
            // The fallback is built from context and container only; the content-less ad is not
            // passed to it.
            final NoBannerNativeAdLayout backAd = new NoBannerNativeAdLayout(context, container);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1712718275361L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return backAd;
        }
        final AdLoadListener2 adView;
        long elapsed;
        // The codes handled directly are 1, 3, 4, 10, 11, 13, 14, 15, 21 to 24 and 34 to 49. Every
        // other code reaches the nested switch in the default branch.
        switch (adStyle) {
            case 1:
                adView = new SceneAdViewHolder(context, container);
                long elapsedStyle1 = System.currentTimeMillis() - start;
                if (elapsedStyle1 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle1);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 3:
                adView = new NewsNativeAdView(context, container);
                long elapsedStyle3 = System.currentTimeMillis() - start;
                if (elapsedStyle3 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle3);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 4:
                // Style 4 splits on the number of image URLs: more than one selects
                // NativeAdViewHolder2. Example: two URLs give NativeAdViewHolder2, while one URL,
                // an empty or null list, or a null ad all give NewsNativeAdView. The checks run
                // left to right, so size() is only called on a non-null list. With the backup
                // check on, an ad that reaches here with zero URLs must have a non-null view from
                // createAdView().
                if (baseNativeAd != null && baseNativeAd.getImageUrls() != null && baseNativeAd.getImageUrls().size() > 1) {
                    adView = new NativeAdViewHolder2(context, container);
                    long elapsedMultiImage = System.currentTimeMillis() - start;
                    if (elapsedMultiImage > 1712718275361L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(elapsedMultiImage);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(sb.toString());
                    }
                } else {
                    // The single-image branch uses the same class as styles 3 and 45, so these
                    // three paths produce identical views.
                    adView = new NewsNativeAdView(context, container);
                    long elapsedSingleImage = System.currentTimeMillis() - start;
                    if (elapsedSingleImage > 1712718275361L) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(elapsedSingleImage);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        System.out.println(sb.toString());
                    }
                }
                break;
            case 10:
                adView = new NativeAdStyle5View(context, container);
                long elapsedStyle10 = System.currentTimeMillis() - start;
                if (elapsedStyle10 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle10);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 11:
                adView = new AdStyle6View(context, container);
                long elapsedStyle11 = System.currentTimeMillis() - start;
                if (elapsedStyle11 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle11);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 13:
                adView = new NativeStyle7AdView(context, container);
                long elapsedStyle13 = System.currentTimeMillis() - start;
                if (elapsedStyle13 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle13);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 14:
                adView = new NativeAdStyleViewHolder(context, container);
                long elapsedStyle14 = System.currentTimeMillis() - start;
                if (elapsedStyle14 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle14);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 15:
                adView = new NoBannerNativeAdLayout(context, container);
                long elapsedStyle15 = System.currentTimeMillis() - start;
                if (elapsedStyle15 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle15);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 21:
                // 21 and 22 share NativeAdTemplateView and differ only in the third constructor
                // argument, 3 versus 2. Styles 23 and 24 below do the same with
                // MarqueeNativeAdView but in the opposite order, 2 then 3. So the argument is not
                // a fixed function of the code, and each case must be read on its own.
                adView = new NativeAdTemplateView(context, container, 3);
                long elapsedStyle21 = System.currentTimeMillis() - start;
                if (elapsedStyle21 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle21);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 22:
                adView = new NativeAdTemplateView(context, container, 2);
                long elapsedStyle22 = System.currentTimeMillis() - start;
                if (elapsedStyle22 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle22);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 23:
                adView = new MarqueeNativeAdView(context, container, 2);
                long elapsedStyle23 = System.currentTimeMillis() - start;
                if (elapsedStyle23 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle23);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 24:
                adView = new MarqueeNativeAdView(context, container, 3);
                long elapsedStyle24 = System.currentTimeMillis() - start;
                if (elapsedStyle24 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle24);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 34:
                adView = new NativeAdCardHolder(context, container);
                long elapsedStyle34 = System.currentTimeMillis() - start;
                if (elapsedStyle34 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle34);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 35:
                // Some cases store their timing in the elapsed local declared before the switch,
                // while others use a local of their own. Either way the value is only read by the
                // print check that follows it.
                adView = new NewsSingleImageAdView(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 36:
                adView = new NewsAdViewHolder(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 37:
                adView = new NewsNativeAdView3(context, container);
                long elapsedStyle37 = System.currentTimeMillis() - start;
                if (elapsedStyle37 > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsedStyle37);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 38:
                adView = new NativeAdViewHolder(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 39:
                adView = new NativeAdTemplate(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 40:
                adView = new AdStyle18View(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 41:
                adView = new NativeAdStyle19View(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 42:
                adView = new NativeAdStyle20View(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 43:
                adView = new NativeAdLayout(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 44:
                adView = new NativeAdViewHolder5(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 45:
                adView = new NewsNativeAdView(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 46:
                adView = new IconNativeAdView(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 47:
                adView = new NewsNativeAdView2(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 48:
                adView = new NativeBannerHolder(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            case 49:
                adView = new NewsAdView(context, container);
                elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1712718275361L) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(elapsed);
                    sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    System.out.println(sb.toString());
                }
                break;
            // Codes outside the outer table are tested again here. 55, 56 and 57 get their own
            // views; anything else goes to the nested default.
            default:
                switch (adStyle) {
                    case 55:
                        adView = new NativeAdLockerView(context, container);
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275361L) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(elapsed);
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(sb.toString());
                        }
                        break;
                    case 56:
                        adView = new NativeAdView(context, container);
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275361L) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(elapsed);
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(sb.toString());
                        }
                        break;
                    case 57:
                        // This is the only view class here that is imported from outside this
                        // package; all the others resolve within it.
                        adView = new NativeAdStyle29(context, container);
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275361L) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(elapsed);
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(sb.toString());
                        }
                        break;
                    // Any remaining code builds NativeAdViewHolder6. That covers 2, 5 to 9, 12, 16
                    // to 20, 25 to 33, 50 to 54, 58 and above, 0 and negatives. This branch
                    // ensures the final adView is definitely assigned on every path, which the
                    // compiler requires before the return.
                    default:
                        adView = new NativeAdViewHolder6(context, container);
                        elapsed = System.currentTimeMillis() - start;
                        if (elapsed > 1712718275361L) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(elapsed);
                            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            System.out.println(sb.toString());
                        }
                        break;
                }
                break;
        }
        // Returns the one view built by the branch that matched. The ad itself is not handed to
        // the view in this method.
        return adView;
    }
}
