// Stand-in for the Umeng social SDK: global share settings. Only stored; the stand-in's
// shares do not read them.
package com.umeng.socialize;

public class Config {
    /** Whether a Sina Weibo share loads its target url. */
    public static boolean isloadUrl = false;
}
