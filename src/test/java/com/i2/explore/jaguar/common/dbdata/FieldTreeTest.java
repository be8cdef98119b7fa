/*
 * Builds one small field tree and checks deep and shallow cloning, pre- and post-order visiting,
 * removal by type, and search trimming on it. tree() rebuilds the tree and stores the root, the
 * OWNER link and the composite in fields, so tests can reach nodes of the original after cloning
 * or trimming. The helpers field and children create leaf fields and copy a link's direct children
 * into a Vector for indexing.
 */
package com.i2.explore.jaguar.common.dbdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Enumeration;
import java.util.Vector;
import org.junit.Test;

public class FieldTreeTest {
    private LinkField _root, _related;
    private CompositeField _composite;

    // PERSON: NAME (result), OWNER link (type 4) with CITY (search), LABEL composite with 2 subordinates
    private LinkField tree() {
        _root = new LinkField(1, new TableView("PERSON", "PERSON", "Person", "V"));
        _root.setCurrentTableName("PERSON");
        _root.addChild(field(3, "NAME"));
        // A link with no table view; its name comes from the NAME property.
        _related = new LinkField(4, null);
        _related.addProperty("NAME", "OWNER");
        _related.addChild(field(2, "CITY"));
        _root.addChild(_related);
        // The composite joins the root before its subordinates are added. The clone checks below
        // show that the subordinates' parent is the root, not the composite.
        _composite = new CompositeField(3, "LABEL", CompositeField.LOCALIZED_COMP);
        _composite.addProperty("NAME", "LABEL");
        _root.addChild(_composite);
        _composite.addSubordinate(field(3, "LABEL_EN"));
        _composite.addSubordinate(field(3, "LABEL_DE"));
        return _root;
    }

    private static Field field(int type, String name) {
        Field f = new Field(type);
        f.addProperty("NAME", name);
        // The column alias is set to the same name as NAME.
        f.addProperty("COLUMN_ALIAS", name);
        return f;
    }

    private static Vector children(LinkField link) {
        Vector v = new Vector();
        for (Enumeration e = link.getChildren(); e.hasMoreElements();)
            v.addElement(e.nextElement());
        return v;
    }

    @Test
    public void deepCloneCopiesEveryNodeAndLinksTheCopies() {
        LinkField root = tree();
        LinkField copy = (LinkField) root.deepClone();

        // Matching dumps show the copy has the same shape and properties. The checks below then
        // show the copy does not share nodes with the original.
        assertEquals(root.dumpFieldTree(), copy.dumpFieldTree());
        assertNotSame(root.getTableView(), copy.getTableView());
        LinkField related = (LinkField) children(copy).elementAt(1);
        assertSame(copy, related.getParent());
        assertSame(related, ((Field) children(related).elementAt(0)).getParent());
        CompositeField comp = (CompositeField) children(copy).elementAt(2);
        Field sub = (Field) comp.getSubordinateElems().nextElement();
        assertSame(comp, sub.getCompositeOwner());
        // A subordinate's owner is the copied composite, but its parent is the copied root link.
        assertSame(copy, sub.getParent());
        // The path joins the table name and each link name down to the field.
        assertEquals("PERSON.OWNER.CITY", ((Field) children(related).elementAt(0)).getDBNamePath());

        related.addProperty("NAME", "CHANGED");
        // Changing the copy leaves the original's property unchanged, so properties are not
        // shared.
        assertEquals("OWNER", _related.getProperty("NAME"));

        LinkField shallow = (LinkField) root.clone();
        // A plain clone copies the node without children and keeps the same table view object.
        assertEquals(0, shallow.getNumOfChildren());
        assertSame(root.getTableView(), shallow.getTableView());
        assertNull(((Field) _related.clone()).getParent());
    }

    @Test
    public void visitsEachNodeBeforeItsChildrenAndSkipsWhereTheVisitorSays() throws Exception {
        final StringBuffer seen = new StringBuffer();
        tree().accept(new FieldVisitorWithoutLocale() {
            public boolean visitField(Field f) { seen.append(f.getProperty("NAME")).append(' '); return true; }
            // Returning false for the type 4 link skips its children, so CITY never appears in the
            // first walk.
            public boolean visitLink(LinkField l) { seen.append(l.getDBName()).append(' '); return l.getFieldType() != 4; }
            // Returning 3 makes the walk visit the composite's subordinates right after the
            // composite.
            public int visitComposite(CompositeField c) { seen.append(c.getProperty("NAME")).append(' '); return 3; }
        });
        assertEquals("PERSON NAME OWNER LABEL LABEL_EN LABEL_DE ", seen.toString());

        seen.setLength(0);
        _root.accept(new FieldVisitorWithoutLocale() {
            public boolean visitField(Field f) { seen.append(f.getProperty("NAME")).append(' '); return true; }
            public boolean visitLink(LinkField l) { seen.append(l.getDBName()).append(' '); return true; }
            public int visitComposite(CompositeField c) { seen.append(c.getProperty("NAME")).append(' '); return 3; }
        }, 2);
        // With the second argument 2, each node comes after its children and each subordinate
        // before its composite, ending with the root.
        assertEquals("NAME CITY OWNER LABEL_EN LABEL_DE LABEL PERSON ", seen.toString());
    }

    @Test
    public void removesOnlyDirectChildrenOfTheType() throws Exception {
        LinkField root = tree();
        root.removeChildrenByType(2);
        // CITY is type 2 but sits under OWNER, so the root keeps all three direct children.
        assertEquals(3, root.getNumOfChildren());
        root.removeChildrenByType(3);
        // NAME and the LABEL composite are both type 3 and go, leaving only the OWNER link.
        assertEquals(1, root.getNumOfChildren());
        assertSame(_related, root.getChildren().nextElement());
        assertEquals(1, _related.getNumOfChildren());
    }

    @Test
    public void searchTrimmerDropsEmptySearchesAndTheLinksLeftEmpty() throws Exception {
        tree();
        _composite.setRetrieveAllSubordinates(true);
        LinkField trimmed = new CascadeSearchTrimmer().getTrimmedField(_root, false, false, true, false, null);
        // CITY had no VALUE, so it goes, and with it the OWNER link it leaves empty.
        assertEquals(2, trimmed.getNumOfChildren());
        // The trimmer works on a copy; the original root keeps its three children.
        assertEquals(3, _root.getNumOfChildren());
    }
}
