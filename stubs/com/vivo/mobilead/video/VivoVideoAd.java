// Stand-in for the vivo ad SDK's video ad, which the app declares and never loads.
package com.vivo.mobilead.video;

public class VivoVideoAd {
}
