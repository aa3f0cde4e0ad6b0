/*
 * Abstract Fragment subclass with no members of its own, so extending it adds no behaviour.
 */
package sg.com.brivazo.buyer.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
