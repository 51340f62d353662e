/*
 * Callback for switch, button, slider and page events; every event names its dialog and page, and
 * all but page switches also carry a string key.
 */
package com.caldalia.live.callback;

public interface BeautyClickAndSlideListener{
    void onSwitchChanged(String dialogName,int page,String key,boolean isChecked);

    void onButtonClick(String dialogName,int page,String key,int position);

    void onProgressChanged(String dialogName,int page,String key,float progress);

    void onPageSwitch(String dialogName,int page,boolean isSwitchPage);
}
