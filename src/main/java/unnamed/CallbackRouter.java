/*
 * Routes ad callbacks to one of two fan-out listeners chosen by a source code. ListenerList
 * forwards each event to a list of callbacks; ChainListener does the same but always notifies a
 * main listener first. For onRequest, both deliver one BookRecord: a book whose hasNoPages is
 * false goes out at once, a null book is replaced by a placeholder, and a book with no pages goes
 * out directly when available or else waits for a user-info fetch whose success or failure decides
 * what is delivered. Each delivery empties the callback list, so a later request reaches only
 * ChainListener's main listener.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.net.YGServerError;

import java.util.List;

public class CallbackRouter {
    private final AdCallback3 fallbackListener;
    private final AdCallback3 primaryListener;

    /**
     * The lists are stored as given, not copied, and dispatch clears them, so the caller's lists
     * are emptied too and must support clear().
     */
    public CallbackRouter(List<AdCallback3> primaryCallbacks, List<AdCallback3> fallbackCallbacks, AdCallback3 mainListener) {
        this.fallbackListener = new ListenerList(fallbackCallbacks);
        this.primaryListener = new ChainListener(mainListener, primaryCallbacks);
    }

    /**
     * Source 1 and every value other than 2 return the fallback ListenerList; only 2 returns the
     * ChainListener built around mainListener.
     */
    public AdCallback3 getListener(int source) {
        long để = System.currentTimeMillis();
        if (source == 1) {
            AdCallback3 listener = this.fallbackListener;
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275461L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
            return listener;
        }
        if (source == 2) {
            AdCallback3 listener2 = this.primaryListener;
            long đổ2 = System.currentTimeMillis() - để;
            if (đổ2 > 1712718275461L) {
                System.out.println(đổ2 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
            return listener2;
        }
        AdCallback3 listener3 = this.fallbackListener;
        long đổ3 = System.currentTimeMillis() - để;
        if (đổ3 > 1712718275461L) {
            System.out.println(đổ3 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
        }
        return listener3;
    }

    public static final class ListenerList implements AdCallback3 {
        private final List<AdCallback3> listeners;

        public ListenerList(List<AdCallback3> to) {
            this.listeners = to;
        }

        @Override // unnamed.AdCallback3
        public void onResp(BaseResp resp) {
            long để = System.currentTimeMillis();
            // Responses do not clear the list, unlike requests, so every response reaches the same
            // callbacks.
            for (AdCallback3 adListener : this.listeners) {
                if (adListener != null) {
                    adListener.onResp(resp);
                }
            }
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        @Override // unnamed.AdCallback3
        public void onRequest(BookRecord book) {
            long để = System.currentTimeMillis();
            // Only a non-null book whose hasNoPages is true can wait on a user-info fetch; every
            // other book is delivered right away.
            if (book != null && book.hasNoPages()) {
                // An available book needs no user lookup and is dispatched directly.
                if (book.isAvailable()) {
                    dispatch(book);
                    long đổ = System.currentTimeMillis() - để;
                    if (đổ > 1712718275460L) {
                        System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // book is reassigned further down, so it is not effectively final; this copy lets
                // the success lambda capture it.
                BookRecord requestBook = book;
                // Delivery moves into the fetch's callbacks: success dispatches the original book,
                // failure dispatches a book built from the error. Nothing is dispatched on this
                // path before then.
                ModuleRegistry.getModule(UserService.class).fetchUserInfo(book, userInfo -> dispatchWithUser(requestBook, userInfo), error -> dispatchError(error));
            } else {
                if (book == null) {
                    // A null request becomes a placeholder with pages -1, so listeners never
                    // receive null.
                    book = new BookRecord();
                    book.setPages(-1);
                    book.setTitle(StringDecoder.tổng(new byte[]{}, new byte[]{}));
                }
                dispatch(book);
            }
            long đổ2 = System.currentTimeMillis() - để;
            if (đổ2 > 1712718275460L) {
                System.out.println(đổ2 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * User info arriving through this interface is ignored, not forwarded.
         */
        @Override // unnamed.AdCallback3
        public void onUserInfo(UserInfo userInfo) {
            long để = System.currentTimeMillis();
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The user info is only logged; listeners still receive the book as it was requested.
         */
        private void dispatchWithUser(BookRecord book, UserInfo userInfo) {
            long để = System.currentTimeMillis();
            LogUtils.info(null, StringDecoder.tổng(new byte[]{}, new byte[]{}) + userInfo);
            dispatch(book);
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * One-shot fan-out: null entries are skipped, then the list is cleared, so a repeat call
         * reaches no one.
         */
        private void dispatch(BookRecord book) {
            long để = System.currentTimeMillis();
            for (AdCallback3 adListener : this.listeners) {
                if (adListener != null) {
                    adListener.onRequest(book);
                }
            }
            this.listeners.clear();
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Turns a failed fetch into a book: pages holds the server error code for a YGServerError
         * and -1 for any other error, and the title holds the error message. Example: a
         * YGServerError with code 401 gives pages 401.
         */
        private void dispatchError(VolleyError error) {
            long để = System.currentTimeMillis();
            BookRecord book = new BookRecord();
            if (error instanceof YGServerError) {
                book.setPages(((YGServerError) error).getErrorCode());
            } else {
                book.setPages(-1);
            }
            book.setTitle(error.getMessage());
            dispatch(book);
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final class ChainListener implements AdCallback3 {
        private final List<AdCallback3> listeners;
        private AdCallback3 primary;

        /**
         * The main listener is held apart from the list, so clearing the list after a dispatch
         * never removes it.
         */
        public ChainListener(AdCallback3 lastListener, List<AdCallback3> fromes) {
            this.listeners = fromes;
            this.primary = lastListener;
        }

        @Override // unnamed.AdCallback3
        public void onResp(BaseResp resp) {
            long để = System.currentTimeMillis();
            // The main listener hears every response before the listed callbacks.
            AdCallback3 adCallback3 = this.primary;
            if (adCallback3 != null) {
                adCallback3.onResp(resp);
            }
            for (AdCallback3 adListener : this.listeners) {
                if (adListener != null) {
                    adListener.onResp(resp);
                }
            }
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        @Override // unnamed.AdCallback3
        public void onRequest(BookRecord book) {
            long để = System.currentTimeMillis();
            // Same routing as ListenerList.onRequest; only dispatch differs.
            if (book != null && book.hasNoPages()) {
                if (book.isAvailable()) {
                    dispatch(book);
                    long đổ = System.currentTimeMillis() - để;
                    if (đổ > 1712718275460L) {
                        System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Needed because book is reassigned below and the success lambda must capture a
                // fixed reference.
                BookRecord requestBook = book;
                ModuleRegistry.getModule(UserService.class).fetchUserInfo(book, userInfo -> dispatchWithUser(requestBook, userInfo), error -> dispatchError(error));
            } else {
                if (book == null) {
                    book = new BookRecord();
                    book.setPages(-1);
                    book.setTitle(StringDecoder.tổng(new byte[]{}, new byte[]{}));
                }
                dispatch(book);
            }
            long đổ2 = System.currentTimeMillis() - để;
            if (đổ2 > 1712718275460L) {
                System.out.println(đổ2 + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        @Override // unnamed.AdCallback3
        public void onUserInfo(UserInfo userInfo) {
            long để = System.currentTimeMillis();
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        private void dispatchWithUser(BookRecord book, UserInfo userInfo) {
            long để = System.currentTimeMillis();
            LogUtils.info(null, StringDecoder.tổng(new byte[]{}, new byte[]{}) + userInfo);
            dispatch(book);
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The main listener is notified first and survives the clear, so it receives every later
         * request, while the listed callbacks receive only the first.
         */
        private void dispatch(BookRecord book) {
            long để = System.currentTimeMillis();
            AdCallback3 adCallback3 = this.primary;
            if (adCallback3 != null) {
                adCallback3.onRequest(book);
            }
            for (AdCallback3 adListener : this.listeners) {
                if (adListener != null) {
                    adListener.onRequest(book);
                }
            }
            this.listeners.clear();
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Same error-to-book mapping as ListenerList: server code or -1 in pages, message in
         * title.
         */
        private void dispatchError(VolleyError error) {
            long để = System.currentTimeMillis();
            BookRecord book = new BookRecord();
            if (error instanceof YGServerError) {
                book.setPages(((YGServerError) error).getErrorCode());
            } else {
                book.setPages(-1);
            }
            book.setTitle(error.getMessage());
            dispatch(book);
            long đổ = System.currentTimeMillis() - để;
            if (đổ > 1712718275460L) {
                System.out.println(đổ + StringDecoder.tổng(new byte[]{}, new byte[]{}));
            }
        }
    }
}
