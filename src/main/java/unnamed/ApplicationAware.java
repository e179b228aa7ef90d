package unnamed;

import android.app.Application;
import android.content.Context;

/** A module that ModuleRegistry creates and hands the application to (BaseApplicationHolder implements it). */
public interface ApplicationAware {
    void attachApplication(Application application);

    Application getApplication();

    Context getContext();
}
