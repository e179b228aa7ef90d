package com.syvetor.basis.crashreport;

/** How the crash handler tells the user about a crash before the app goes on. */
public enum ReportingInteractionMode {
    SILENT, TOAST, NOTIFICATION, DIALOG
}
