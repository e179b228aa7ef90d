// Stand-in for the Kuaishou SDK extra-reward type annotation (not the real SDK).
package com.kwad.sdk.api.model;

public @interface KsExtraRewardType {
}
