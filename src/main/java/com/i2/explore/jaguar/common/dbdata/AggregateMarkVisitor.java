/*
 * Visitor whose flag latches to true once any field it is handed has IS_AGGREGATE set; read
 * isMarkedForAggregate after visiting.
 */
package com.i2.explore.jaguar.common.dbdata;

public class AggregateMarkVisitor extends FieldVisitorWithoutLocale {
    Field _baseField;

    private AggregateMarkVisitor() {
        
    }
    
    public AggregateMarkVisitor(Field base) {
        _baseField = base;
    }

    public boolean visitField(Field f) throws FieldException {
        // Once the flag is set it never resets, so later fields are not checked.
        if (_isMarkedForAggr == true) {
            return true;
        }
        if (f.isSetTrue("IS_AGGREGATE") != false) {
            _isMarkedForAggr = true;
        }
        return true;
    }

    public boolean visitLink(LinkField linkField) throws FieldException {
        return true;
    }

    public int visitComposite(CompositeField compositeField) throws FieldException {
        // A composite is tested for IS_AGGREGATE like a plain field.
        this.visitField(compositeField);
        return 3;
    }

    public boolean isMarkedForAggregate() {
        return _isMarkedForAggr;
    }

    boolean _isMarkedForAggr = false;
}
