/*
 * Stand-in for the commercial module's link callback (com.commericalmeritum, not served by any
 * registry): opens a clicked banner's target.
 */
package com.commericalmeritum;

import com.commericalmeritum.pojo.Banner;

public interface OpenWeb {
    void openLink(Banner banner);
}
