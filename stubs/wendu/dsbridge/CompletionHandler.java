// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge is not served): how an async Java method answers the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Last answer: the page's callback gets it and is dropped. */
    void complete(T retValue);

    void complete();

    /** An answer on the way: the page's callback gets it and stays. */
    void setProgressData(T value);
}
