// Stand-in for the UMeng social SDK's entity (com.umeng.socialize, sign-in/share service): an
// empty value handed to listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
