// Stand-in for the xface engine's class com.talridex.activity.BaseActivity (the engine is not in this project).
package com.talridex.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.util.Properties;

/**
 * Loads the engine settings from assets/config.xml (java.util.Properties XML form) into properties.
 */
public class BaseActivity extends Activity {
    public static EngineProperties properties;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (properties == null) {
            properties = new EngineProperties();
            try {
                properties.loadFromXML(getAssets().open("config.xml"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static class EngineProperties extends Properties {
        public boolean isInstallOnSDcard() {
            return Boolean.parseBoolean(getProperty("InstallOnSDcard"));
        }

        public boolean isUseWrapApp() {
            return Boolean.parseBoolean(getProperty("UseWrapApp"));
        }

        public String getLaunchUrl() {
            return getProperty("LaunchUrl");
        }
    }
}
