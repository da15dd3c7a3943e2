/* Stand-in for the Aliyun player SDK (not served; a player): a video source by id and STS token; only named as a type by the app. */
package com.aliyun.player.source;

public class VidSts {
}
