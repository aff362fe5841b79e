package com.welvavan.sdk.floatview.dialogfragment;

import android.support.v4.app.DialogFragment;

/**
 * Base of the SDK's dialogs shown over the host app.
 */
public class HlxMainBaseFragment extends DialogFragment
{
}
