package com.vallevan.gyyk.newFunction;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the plain newFunction pages (no presenter, no state overlay): inflates getLayoutId(),
 * binds the @BindView fields with ButterKnife, then calls init once the views exist.
 */
public abstract class kBaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching here would give it a second parent.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before init so that the @BindView fields are already set when init runs.
        unbinder = ButterKnife.bind(this, view);
        // Runs every time the view is re-created, for example when returning from the back stack,
        // not once per fragment.
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A binding throws if unbound twice. The null check and the reset keep a repeated
        // onDestroyView harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);
}
