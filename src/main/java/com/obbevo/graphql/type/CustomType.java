/*
 * Names the GraphQL custom scalars through Apollo's ScalarType. Each constant gives the schema
 * type name and the Java class name that values of that scalar map to.
 */
package com.obbevo.graphql.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    DATE {
        @Override
        public String typeName() {
            return "Date";
        }

        @Override
        public String className() {
            return "java.lang.String";
        }
    },
    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public String className() {
            return "java.lang.String";
        }
    },
    /**
     * Long and URL use java.lang.Object as their class name, unlike Date and ID, which use String.
     */
    LONG {
        @Override
        public String typeName() {
            return "Long";
        }

        @Override
        public String className() {
            return "java.lang.Object";
        }
    },
    URL {
        @Override
        public String typeName() {
            return "URL";
        }

        @Override
        public String className() {
            return "java.lang.Object";
        }
    }
}
