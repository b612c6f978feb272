// Stand-in for MVVMHabit's BaseViewModel (me.goldze.mvvmhabit), a small replacement, not the real library:
// an AndroidViewModel holding its data model.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel<M> extends AndroidViewModel {
    protected M model;

    /**
     * Only this two-argument constructor exists; MVVMHabit also offers one taking just the
     * Application.
     */
    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }
}
