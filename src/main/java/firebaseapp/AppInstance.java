package firebaseapp;

import android.content.Context;
import android.content.res.Resources;

/**
 * The default Firebase app (the app instance under its other name), made from the settings that
 * the app ships (res/values/firebase.xml).
 */
public final class AppInstance extends appcore.AppInstance {
    private static AppInstance instance;

    public final String applicationId;
    public final String senderId;

    private AppInstance(Context context, String applicationId, String senderId) {
        super(context, "[DEFAULT]");
        this.applicationId = applicationId;
        this.senderId = senderId;
    }

    // Null when the app has no application id to initialize from.
    public static synchronized AppInstance initialize(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            Resources resources = application.getResources();
            int appId = resources.getIdentifier("google_app_id", "string", application.getPackageName());
            int senderId = resources.getIdentifier("gcm_defaultSenderId", "string", application.getPackageName());
            if (appId == 0) {
                return null;
            }
            instance = new AppInstance(application, resources.getString(appId),
                    senderId == 0 ? null : resources.getString(senderId));
        }
        return instance;
    }

    public static synchronized AppInstance get() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }
}
