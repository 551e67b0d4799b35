package com.solreren.workerhome.ui.activity.login;

/**
 * The same check as PwdWatcher, for the repeated password field.
 */
class RePwdWatcher extends PwdWatcher {

    RePwdWatcher(SettingPwdActivity activity) {
        super(activity);
    }
}
