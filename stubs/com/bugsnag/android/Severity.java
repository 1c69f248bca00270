// Stand-in for Bugsnag: severity.
package com.bugsnag.android;

public enum Severity {
    ERROR, WARNING, INFO
}
