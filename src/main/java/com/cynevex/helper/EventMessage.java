package com.cynevex.helper;

/**
 * Message.what codes dispatched through JsbHelper's handler. The numbering has gaps: 12, 13 and 15
 * have no constant here.
 */
public class EventMessage {
    public static final int EventId_Login = 0;
    public static final int EventId_Logout = 1;
    public static final int EventId_Pay = 2;
    public static final int EventId_Copy = 3;
    public static final int EventId_OpenURL = 4;
    public static final int EventId_Exit = 5;
    public static final int EventId_AnalyticsInit = 6;
    public static final int EventId_UploadInfo = 7;
    public static final int EventId_BBS = 8;
    public static final int EventId_ShowAd = 9;
    public static final int EventId_Support = 10;
    public static final int EventId_Init = 11;
    public static final int EventId_LoginFB = 14;
    public static final int EventId_HasAdToShow = 16;
}
