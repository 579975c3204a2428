/*
 * Describes one property's data type as a type name plus a specs payload whose Java class depends
 * on that name. It comes with a Gson serializer and deserializer that pick the spec class from the
 * type string. Both match the type case-insensitively: string, bool, int, float, double, text and
 * date use MetaSpec, array uses ArraySpec, enum uses EnumSpec, and struct uses List. Any other
 * type name keeps its type but gets null specs.
 */
package com.tordatia.aotapp.data.device.devicemodel;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.tordatia.aotapp.config.annotations.ApiModelProperty;
import com.tordatia.aotapp.data.device.devicemodel.specs.ArraySpec;
import com.tordatia.aotapp.data.device.devicemodel.specs.EnumSpec;
import com.tordatia.aotapp.data.device.devicemodel.specs.MetaSpec;

import java.lang.reflect.Type;
import java.util.List;

public class DataType<T> {

    /**
     * 属性类型: int（原生）、float（原生）、double（原生）、text（原生）、date（String类型UTC毫秒）、bool（0或1的int类型）、
     * enum（int类型，枚举项定义方法与bool类型定义0和1的值方法相同）、struct（结构体类型，可包含前面7种类型，
     * 下面使用"specs":[{}]描述包含的对象）、array（数组类型，支持int、double、float、text、struct）
     */
    @ApiModelProperty(value = "属性类型: int（原生）、float（原生）、double（原生）、text（原生）、date（String类型UTC毫秒）、bool（0或1的int类型）、enum（int类型，枚举项定义方法与bool类型定义0和1的值方法相同）、struct（结构体类型，可包含前面7种类型，下面使用\"specs\":[{}]描述包含的对象）、array（数组类型，支持int、double、float、text、struct）")
    private String type;

    // 根据type的取值需要进行不同的处理
    private T specs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getSpecs returns Object rather than T, so callers cast by getType(), using the same mapping
     * the adapters use.
     */
    public Object getSpecs() {
        return specs;
    }

    public void setSpecs(T specs) {
        this.specs = specs;
    }

    public static class DataTypeJsonSerializer implements JsonSerializer<DataType> {

        @Override
        public JsonElement serialize(DataType src, Type typeOfSrc, JsonSerializationContext context) {
            if (src == null) {
                return null;
            }

            JsonObject dataTypeElement = new JsonObject();

            JsonElement specsElement = null;
            // A null type fails every equalsIgnoreCase branch, and so would an unknown name, so
            // specs stays null; for example, "ARRAY" still reaches the ArraySpec branch.
            if ("string".equalsIgnoreCase(src.getType()) || "bool".equalsIgnoreCase(src.getType())
                    || "int".equalsIgnoreCase(src.getType()) || "float".equalsIgnoreCase(src.getType())
                    || "double".equalsIgnoreCase(src.getType()) || "text".equalsIgnoreCase(src.getType())
                    || "date".equalsIgnoreCase(src.getType())) {
                // Passing the spec class explicitly tells Gson which fields to write, since the
                // generic T carries no class at runtime.
                specsElement = context.serialize(src.getSpecs(), MetaSpec.class); // 指定此处的src.getSpecs()需要指定类型
            } else if ("array".equalsIgnoreCase(src.getType())) {
                specsElement = context.serialize(src.getSpecs(), ArraySpec.class); // 指定此处的src.getSpecs()需要指定类型
            } else if ("enum".equalsIgnoreCase(src.getType())) {
                specsElement = context.serialize(src.getSpecs(), EnumSpec.class); // 指定此处的src.getSpecs()需要指定类型
            } else if ("struct".equalsIgnoreCase(src.getType())) {
                // struct specs are written as a raw List with no declared element type.
                specsElement = context.serialize(src.getSpecs(), List.class);
            }

            dataTypeElement.addProperty("type", src.getType());
            // When no branch matched, specsElement is null and JsonObject.add stores it as JSON
            // null, so the output always has both the type and specs keys.
            dataTypeElement.add("specs", specsElement);

            return dataTypeElement;
        }
    }

    public static class DataTypeJsonDeSerializer implements JsonDeserializer<DataType> {

        @Override
        public DataType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json == null) {
                return null;
            }

            // Non-object input, such as a string or an array, yields null instead of an exception.
            if (!json.isJsonObject()) {
                return null;
            }

            JsonObject jsonObject = json.getAsJsonObject();
            JsonElement typeElement = jsonObject.get("type");
            // specs may be absent, and a null element then deserializes to null, giving a DataType
            // with null specs.
            JsonElement specsElement = jsonObject.get("specs");
            if (typeElement == null) {
                return null;
            }

            // A JSON null or object value under "type" makes getAsString throw instead of
            // returning null.
            String tempType = typeElement.getAsString();
            // An empty type string returns null rather than a DataType with a blank type.
            if (TextUtils.isEmpty(tempType)) {
                return null;
            }

            // A raw DataType is built because the spec class is only known once the type string
            // has been read, and the raw setSpecs accepts any of the four classes.
            DataType dataType = new DataType();
            dataType.setType(tempType);
            if ("string".equalsIgnoreCase(tempType) || "bool".equalsIgnoreCase(tempType)
                    || "int".equalsIgnoreCase(tempType) || "float".equalsIgnoreCase(tempType)
                    || "double".equalsIgnoreCase(tempType)
                    || "text".equalsIgnoreCase(tempType) || "date".equalsIgnoreCase(tempType)) {
                dataType.setSpecs(context.deserialize(specsElement, MetaSpec.class));
            } else if ("array".equalsIgnoreCase(tempType)) {
                dataType.setSpecs(context.deserialize(specsElement, ArraySpec.class));
            } else if ("enum".equalsIgnoreCase(tempType)) {
                dataType.setSpecs(context.deserialize(specsElement, EnumSpec.class));
            } else if ("struct".equalsIgnoreCase(tempType)) {
                // struct specs come back as a List with no element type, so Gson fills it with
                // generic values (maps, lists, and numbers as Double by default) rather than spec
                // objects.
                dataType.setSpecs(context.deserialize(specsElement, List.class));
            }

            return dataType;
        }

    }

}
