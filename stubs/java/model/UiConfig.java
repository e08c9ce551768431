// Stand-in for UpdateAppUtils: update dialog look; kept, while the stand-in always shows a plain dialog.
package model;

public class UiConfig {

    /**
     * The library picks its dialog style from these; this stub never reads them.
     */
    private String uiType;
    private int customLayoutId;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }
}
