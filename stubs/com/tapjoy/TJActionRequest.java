// Stand-in for the Tapjoy SDK: only what TapjoyMgr calls.
package com.tapjoy;

public class TJActionRequest {
}
