/*
 * Package-private holder carrying a single ImageView reference.
 */
package com.example.waleed.ml;

import android.widget.ImageView;

class ViewHolder {
    ImageView imageview;
}
