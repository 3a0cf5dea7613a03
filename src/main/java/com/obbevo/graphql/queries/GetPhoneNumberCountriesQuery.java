/*
 * Defines a GraphQL query with no variables that requests the phoneNumberCountries list, each item
 * with __typename plus the fields of PhoneNumberCountryFragment, and maps the reply into value
 * objects. composeRequestBody builds the request from the id, name and document. Every parse
 * overload ends in SimpleOperationResponseParser, which uses Data.Mapper. Data.Mapper reads the
 * list item by item through PhoneNumberCountry.Mapper, which reads __typename and then lets
 * Fragments.Mapper read the fragment's fields from the same object. Marshalling retraces this
 * path, writing each item's typename and then its fragment fields into one object. Each value
 * object caches its toString and hashCode results.
 */
package com.obbevo.graphql.queries;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import com.obbevo.graphql.fragment.PhoneNumberCountryFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class GetPhoneNumberCountriesQuery implements Query<GetPhoneNumberCountriesQuery.Data, GetPhoneNumberCountriesQuery.Data, Operation.Variables> {
  /**
   * Returned unchanged by operationId() so the request composer can include it with the request.
   */
  public static final String OPERATION_ID = "ebd51c3f382a42703517d9ded0d8011ed842e286c77ba7feafb77cffde037948";

  /**
   * The fragment definition is appended after the query so the ...PhoneNumberCountryFragment
   * spread is defined inside the one document sent. The whole string is minified once at class
   * load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetPhoneNumberCountries {\n"
        + "  phoneNumberCountries {\n"
        + "    __typename\n"
        + "    ...PhoneNumberCountryFragment\n"
        + "  }\n"
        + "}\n"
        + PhoneNumberCountryFragment.FRAGMENT_DEFINITION
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPhoneNumberCountries";
    }
  };

  /**
   * Always EMPTY_VARIABLES because the query takes no arguments.
   */
  private final Operation.Variables variables;

  public GetPhoneNumberCountriesQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPhoneNumberCountriesQuery.Data> responseFieldMapper() {
    // Each call builds a fresh Data.Mapper, which creates its own PhoneNumberCountry.Mapper.
    return new GetPhoneNumberCountriesQuery.Data.Mapper();
  }

  public static GetPhoneNumberCountriesQuery.Builder builder() {
    return new GetPhoneNumberCountriesQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetPhoneNumberCountriesQuery.Data> parse(BufferedSource source,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All other parse overloads end here; the parser is given this operation so it can use
    // responseFieldMapper() to build Data.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetPhoneNumberCountriesQuery.Data> parse(ByteString byteString,
      ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so the BufferedSource overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<GetPhoneNumberCountriesQuery.Data> parse(BufferedSource source) throws
      IOException {
    // Without explicit adapters the defaults are used; parse(byteString) goes through
    // parse(byteString, DEFAULT) and the Buffer path to the parser.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<GetPhoneNumberCountriesQuery.Data> parse(ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The pair false, true means no automatic persisted-query flag and a full query document,
    // matching the named parameters of the three-argument overload.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public GetPhoneNumberCountriesQuery.Data wrapData(GetPhoneNumberCountriesQuery.Data data) {
    // Data serves as both the raw and the wrapped type, so it is returned as is.
    return data;
  }

  /**
   * Has nothing to set; build() always returns a new query with empty variables.
   */
  public static final class Builder {
    Builder() {
    }

    public GetPhoneNumberCountriesQuery build() {
      return new GetPhoneNumberCountriesQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A non-optional list field. Index 0 is shared by marshaller() and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("phoneNumberCountries", "phoneNumberCountries", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull List<PhoneNumberCountry> phoneNumberCountries;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<PhoneNumberCountry> phoneNumberCountries) {
      // A null list is rejected, but an empty one is accepted, in which case toString gives
      // "Data{phoneNumberCountries=[]}".
      this.phoneNumberCountries = Utils.checkNotNull(phoneNumberCountries, "phoneNumberCountries == null");
    }

    public @NotNull List<PhoneNumberCountry> phoneNumberCountries() {
      return this.phoneNumberCountries;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Items are written in list order, each as an object produced by its own marshaller.
          writer.writeList($responseFields[0], phoneNumberCountries, new ResponseWriter.ListWriter<PhoneNumberCountry>() {
            @Override
            public void write(List<? extends PhoneNumberCountry> items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PhoneNumberCountry item : items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "phoneNumberCountries=" + phoneNumberCountries
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPhoneNumberCountriesQuery.Data) {
        GetPhoneNumberCountriesQuery.Data that = (GetPhoneNumberCountriesQuery.Data) o;
        // List equality depends on order, so two replies holding the same countries in a different
        // order are not equal.
        return this.phoneNumberCountries.equals(that.phoneNumberCountries);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The hash is 1000003 ^ phoneNumberCountries.hashCode(), so it also depends on list order.
        // The hash is stored before the volatile flag is set, so a thread that sees the flag also
        // sees the hash.
        int h = 1 * 1000003;
        h = h ^ phoneNumberCountries.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPhoneNumberCountriesQuery.Data> {
      final PhoneNumberCountry.Mapper phoneNumberCountryFieldMapper = new PhoneNumberCountry.Mapper();

      @Override
      public GetPhoneNumberCountriesQuery.Data map(ResponseReader reader) {
        // The ListReader is called once per element. Each element is read as an object and mapped
        // by the single PhoneNumberCountry.Mapper held in this Mapper.
        final List<PhoneNumberCountry> phoneNumberCountries = reader.readList($responseFields[0], new ResponseReader.ListReader<PhoneNumberCountry>() {
          @Override
          public PhoneNumberCountry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PhoneNumberCountry>() {
              @Override
              public PhoneNumberCountry read(ResponseReader reader) {
                return phoneNumberCountryFieldMapper.map(reader);
              }
            });
          }
        });
        return new GetPhoneNumberCountriesQuery.Data(phoneNumberCountries);
      }
    }
  }

  public static class PhoneNumberCountry {
    /**
     * Only __typename is listed. The fragment's fields are not under a separate key but are read
     * and written at the same level through Fragments.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    /**
     * Holds the fragment view of this same object and is exposed through fragments().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PhoneNumberCountry(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Writes the fragment's fields into the same writer right after __typename, so they sit
          // beside it in one object rather than under a sub-key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PhoneNumberCountry{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetPhoneNumberCountriesQuery.PhoneNumberCountry) {
        GetPhoneNumberCountriesQuery.PhoneNumberCountry that = (GetPhoneNumberCountriesQuery.PhoneNumberCountry) o;
        // Equal only when the typename and the fragment view both match, in line with hashCode.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Computed as (1000003 ^ __typename.hashCode()) * 1000003 ^ fragments.hashCode(), so both
        // fields affect the result. The result is cached after the first call.
        int h = 1 * 1000003;
        h = h ^ __typename.hashCode();
        h = h * 1000003;
        h = h ^ fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetPhoneNumberCountriesQuery.PhoneNumberCountry> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetPhoneNumberCountriesQuery.PhoneNumberCountry map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The fragments mapper gets the same reader, not a nested one, because the fragment's
        // fields live on this object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new GetPhoneNumberCountriesQuery.PhoneNumberCountry(__typename, fragments);
      }
    }

    /**
     * Groups the fragment views of a country; here there is only PhoneNumberCountryFragment.
     */
    public static class Fragments {
      final @NotNull PhoneNumberCountryFragment phoneNumberCountryFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PhoneNumberCountryFragment phoneNumberCountryFragment) {
        this.phoneNumberCountryFragment = Utils.checkNotNull(phoneNumberCountryFragment, "phoneNumberCountryFragment == null");
      }

      public @NotNull PhoneNumberCountryFragment phoneNumberCountryFragment() {
        return this.phoneNumberCountryFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment adds the fragment marshaller's output to the object currently being
            // written.
            writer.writeFragment(phoneNumberCountryFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          // Cached on first use, like the other toString methods; the parts it reads are final.
          $toString = "Fragments{"
            + "phoneNumberCountryFragment=" + phoneNumberCountryFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetPhoneNumberCountriesQuery.PhoneNumberCountry.Fragments) {
          GetPhoneNumberCountriesQuery.PhoneNumberCountry.Fragments that = (GetPhoneNumberCountriesQuery.PhoneNumberCountry.Fragments) o;
          // Equality is delegated entirely to the fragment object.
          return this.phoneNumberCountryFragment.equals(that.phoneNumberCountryFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1 * 1000003;
          h = h ^ phoneNumberCountryFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * The fragment entry is registered under the __typename key with an empty condition list.
         */
        static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PhoneNumberCountryFragment.Mapper phoneNumberCountryFragmentFieldMapper = new PhoneNumberCountryFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment passes the current object's reader to the callback, which maps it with
          // PhoneNumberCountryFragment.Mapper. The result then goes to the Fragments constructor,
          // which rejects null.
          final PhoneNumberCountryFragment phoneNumberCountryFragment = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<PhoneNumberCountryFragment>() {
            @Override
            public PhoneNumberCountryFragment read(ResponseReader reader) {
              return phoneNumberCountryFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(phoneNumberCountryFragment);
        }
      }
    }
  }
}
