// Stand-in for the xface engine's class com.talridex.base.LauncherParameter (the engine is not in this project).
package com.talridex.base;

public class LauncherParameter {
    private String launchUrl;
    private String preferenceDir;
    private boolean needInitEngine;
    private boolean encrypted;
    private boolean useSingleFile;

    public String getLaunchUrl() {
        return launchUrl;
    }

    public void setLaunchUrl(String launchUrl) {
        this.launchUrl = launchUrl;
    }

    public String getPreferenceDir() {
        return preferenceDir;
    }

    public void setPreferenceDir(String preferenceDir) {
        this.preferenceDir = preferenceDir;
    }

    public boolean isNeedInitEngine() {
        return needInitEngine;
    }

    public void setNeedInitEngine(boolean needInitEngine) {
        this.needInitEngine = needInitEngine;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public boolean isUseSingleFile() {
        return useSingleFile;
    }

    public void setUseSingleFile(boolean useSingleFile) {
        this.useSingleFile = useSingleFile;
    }
}
