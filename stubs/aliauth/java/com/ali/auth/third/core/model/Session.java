// Stand-in for the Alibaba member SDK: a logged-in session (never produced here).
package com.ali.auth.third.core.model;

public class Session {
}
