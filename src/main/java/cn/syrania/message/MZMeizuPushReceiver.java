/*
 * Subclasses MeizuPushReceiver unchanged, adding no members or overrides.
 */
package cn.syrania.message;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MZMeizuPushReceiver extends MeizuPushReceiver {
}
