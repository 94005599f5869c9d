/* Stand-in for the Tapdaq SDK, which no registry here serves: a consent answer. */
package com.tapdaq.sdk;

public enum STATUS {
    TRUE, FALSE
}
