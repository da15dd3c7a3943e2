/* Stand-in for the Aliyun player SDK (not served; a player): a video source by URL; only named as a type by the app. */
package com.aliyun.player.source;

public class UrlSource {
}
