// Stand-in for the data-binding runtime (androidx.databinding), a small replacement, not the real library.
// It finds a layout's binding class by the data-binding naming rule (layout activity_tab_v2 ->
// <module>.databinding.ActivityTabV2BindingImpl, else ActivityTabV2Binding), as the generated mapper would:
// an ...Impl class is built with its (DataBindingComponent, View) constructor, a plain binding through its static bind(View).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;

public class DataBindingUtil {
    /** The app's modules holding binding classes: what the generated DataBinderMapperImpl lists. */
    private static final String[] MODULES = {"com.drasabex.app.news.big", "com.drasabex.app.news.infostream"};

    /** No default component is ever installed. */
    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child added is bound. A merge layout that adds several children gets one
        // binding root here, whereas the library binds all the views the inflation added.
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(null, content.getChildAt(0), layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        StringBuilder name = new StringBuilder();
        for (String part : root.getResources().getResourceEntryName(layoutId).split("_")) {
            if (!part.isEmpty()) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            for (String module : MODULES) {
                String binding = module + ".databinding." + name + "Binding";
                try {
                    return (T) Class.forName(binding + "Impl").getConstructor(DataBindingComponent.class, View.class)
                            .newInstance(bindingComponent, root);
                } catch (ClassNotFoundException notImpl) {
                    try {
                        return (T) Class.forName(binding).getMethod("bind", View.class).invoke(null, root);
                    } catch (ClassNotFoundException notHere) {
                        // try the next module
                    }
                }
            }
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("binding " + name + "Binding cannot be built", e);
        }
        // A layout with no binding class throws here, where the library's bind gives null.
        throw new IllegalArgumentException("no binding class for layout " + name);
    }
}
