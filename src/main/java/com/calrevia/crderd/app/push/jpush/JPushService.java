/*
 * Empty subclass of the JPush SDK's JCommonService; it adds no behavior and inherits everything.
 */
package com.calrevia.crderd.app.push.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {


}
