/*
 * Keeps one process-wide instance that holds back runnables while tags other than their own are
 * active. Tag adds and removes, and posted runnables, all go through
 * ThreadDispatcher.dispatchToMain. The tag list and the pending queue therefore change on that
 * dispatcher's thread, in the order the calls were made. When the last tag is removed, every
 * queued runnable runs and the queue is emptied. A separate pause flag lives in PauseState, and
 * each change is pushed to the registered listeners.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskManager {

  private final List<Runnable> pendingRunnables = new CopyOnWriteArrayList<>();
  private final List<String> activeTags = new CopyOnWriteArrayList<>();
  private final List<ResultCallback5<Boolean>> listeners = new CopyOnWriteArrayList<>();
  private final PauseState pauseState = new PauseState();

  private TaskManager() {
  }

  public static TaskManager getInstance() {
    return InstanceHolder.get();
  }

  public void addTagAsync(String tag) {
    ThreadDispatcher.dispatchToMain(() -> addTag(tag), false);
  }

  private void addTag(String tag) {
    if (tag == null) {
      return;
    }
    // Duplicates are skipped, so a single removeTag call clears a tag.
    if (activeTags.contains(tag)) {
      return;
    }
    activeTags.add(tag);
  }

  public void removeTagAsync(String tag) {
    ThreadDispatcher.dispatchToMain(() -> removeTag(tag), false);
  }

  private void removeTag(String tag) {
    activeTags.remove(tag);

    // Queued runnables run only once no tag remains. Removing an absent tag while others stay
    // active does nothing.
    if (activeTags.isEmpty()) {
      for (Runnable r : pendingRunnables) {
        String tagRef = StringDecoder.decode(new byte[]{}, new byte[]{});
        String threadName = StringDecoder.decode(new byte[]{}, new byte[]{});
        r.run();
      }
      pendingRunnables.clear();
    }
  }

  public void setPaused(boolean paused) {
    pauseState.paused = paused;

    if (paused) {
      pauseState.onPause();
    } else {
      pauseState.onResume();
    }

    for (ResultCallback5<Boolean> listener : listeners) {
      listener.accept(paused);
    }
  }

  public boolean isPaused() {
    // refresh runs before the read, so the result may differ from the last value passed to
    // setPaused.
    pauseState.refresh();
    return pauseState.paused;
  }

  public void addListener(ResultCallback5<Boolean> listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  public void removeListener(ResultCallback5<Boolean> listener) {
    if (listener != null) {
      listeners.remove(listener);
    }
  }

  public void postWhenTagActive(String tag, Runnable r) {
    ThreadDispatcher.dispatchToMain(() -> runWhenTagActive(tag, r), false);
  }

  private void runWhenTagActive(String tag, Runnable r) {
    // Runs at once when no tag is active or its own tag is. For example, with active tags [a], a
    // post for b is queued, and removing a then runs it.
    if (!activeTags.isEmpty() && !activeTags.contains(tag)) {
      String tagRef = StringDecoder.decode(new byte[]{}, new byte[]{});
      String finalTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;

      pendingRunnables.add(r);
    } else {
      r.run();
    }
  }

  public static class InstanceHolder {

    private static final TaskManager INSTANCE = new TaskManager();

    private InstanceHolder() {
    }

    public static TaskManager get() {
      return INSTANCE;
    }
  }
}
