/*
 * Empty abstract Fragment base for fragments in this module to extend.
 */
package org.fenratia.huijian.hd.basemodule.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
