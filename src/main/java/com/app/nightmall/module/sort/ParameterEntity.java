/*
 * Holds one named parameter value with enable and selected flags, both starting true; the
 * constructor sets only name and value, and toString prints all four fields.
 */
package com.app.nightmall.module.sort;

public class ParameterEntity {
    public String name; //参数名称
    public String value; //参数值
    public boolean enable = true; //属性是否可供点击：true:可供点击，false不可供点击
    public boolean selected = true; //属性是否选中 true:选中 ,false:未选中 默认选中（true)

    public ParameterEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return "ParameterEntity{" +
                "name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", enable=" + enable +
                ", selected=" + selected +
                '}';
    }
}
