/*
 * Builds the app's ViewModels, giving each one the Application and a shared NewsRepository. One
 * factory instance is created lazily by getInstance, which takes its repository from
 * RepositoryProvider on the first call. Later calls return that same instance and ignore the
 * application they pass. create checks the requested class against four known ViewModel types in a
 * fixed order and throws for any other.
 */
package com.drasabex.app.news.infostream.model.net

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import provider.RepositoryProvider
import com.drasabex.app.news.infostream.business.vm.ApiAuditVm
import com.drasabex.app.news.infostream.business.vm.ApiCollectorVm
import com.drasabex.app.news.infostream.business.vm.CommonWebVM
import com.drasabex.app.news.infostream.business.vm.MainVM
import repository.NewsRepository

/**
 * 进行ViewModel创建的Factory类
 */
@Keep
class AppViewModelFactory private constructor(
    private val mApplication: Application,
    private val mRepository: NewsRepository
) : ViewModelProvider.NewInstanceFactory() {


    /**
     * isAssignableFrom is also true when modelClass is a supertype of a listed class, so such a
     * request gets the first listed match; the unchecked casts to T rely on this check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainVM::class.java)) {
            return MainVM(mApplication, mRepository) as T
        }
        if (modelClass.isAssignableFrom(CommonWebVM::class.java)) {
            return CommonWebVM(mApplication, mRepository) as T
        }
        if (modelClass.isAssignableFrom(ApiCollectorVm::class.java)) {
            return ApiCollectorVm(mApplication, mRepository) as T
        }
        if (modelClass.isAssignableFrom(ApiAuditVm::class.java)) {
            return ApiAuditVm(mApplication, mRepository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

    companion object {

        /**
         * The singleton keeps the Application for the life of the process; the lint suppression
         * covers holding it in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        @Keep
        private var INSTANCE: AppViewModelFactory? = null
        @Keep
        fun getInstance(application: Application): AppViewModelFactory? {
            // The unlocked check avoids taking the lock once the instance exists. The second check
            // inside the lock stops two threads that both saw null from each building a factory.
            // @Volatile makes the finished write visible to threads that check without the lock.
            if (INSTANCE == null) {
                synchronized(AppViewModelFactory::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = AppViewModelFactory(
                            application,
                            RepositoryProvider.provideRepository()
                                )
                    }
                }
            }
            // The return type is nullable, but after the block above the value is never null.
            return INSTANCE
        }
    }


}
