/*
 * Builds a merged mapper whose only directly added entry is the app's generated mapper, so every
 * binding lookup goes through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name (the data binding compiler
 * generates it per app): it delegates to the app's own mapper, which chains the library ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telvivio.android.DataBinderMapperImpl());
  }
}
