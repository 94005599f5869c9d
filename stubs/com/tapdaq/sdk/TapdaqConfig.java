/* Stand-in for the Tapdaq SDK, which no registry here serves: the consent settings handed to initialize. */
package com.tapdaq.sdk;

public class TapdaqConfig {
    private STATUS userSubjectToGdpr = STATUS.FALSE;
    private STATUS consent = STATUS.FALSE;
    private STATUS ageRestrictedUser = STATUS.FALSE;

    public void setUserSubjectToGdprStatus(STATUS status) {
        userSubjectToGdpr = status;
    }

    public void setConsentStatus(STATUS status) {
        consent = status;
    }

    public void setAgeRestrictedUserStatus(STATUS status) {
        ageRestrictedUser = status;
    }
}
