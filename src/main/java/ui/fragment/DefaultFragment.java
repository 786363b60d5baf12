/*
 * Declares a public subclass that adds no members to its parent.
 */
package ui.fragment;

import androidx.fragment.app.K_2;

public class DefaultFragment extends K_2 {

}
