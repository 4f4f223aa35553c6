/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which Maven Central does not serve:
 * the command type the app compares pay answers with.
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
