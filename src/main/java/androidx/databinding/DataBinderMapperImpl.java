package androidx.databinding;

/**
 * The app's mapper, which the data-binding compiler would generate into the application: it starts
 * from the mapper of the app's own layouts, dk.lorbelio.p2p.DataBinderMapperImpl, and takes in the
 * mappers that one depends on (the design system's, the architecture module's and the base
 * adapters'). DataBindingUtil builds every binding through it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new dk.lorbelio.p2p.DataBinderMapperImpl());
  }
}
