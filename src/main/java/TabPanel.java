import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A row of tabs above a card area. Each card added gets a tab of its name, and the first card
 * added is shown first. On the memory panel (Globals.scrollPanePanel) a click on the other tab
 * goes through Commands.toggleMatrix(), which reads the visible view into memory and calls next();
 * on any other tab panel a click shows the tab's card. The tab already shown ignores clicks.
 */
public class TabPanel extends Panel {

    private Panel tabs = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    private Panel cards = new Panel();
    private CardLayout cardLayout = new CardLayout();
    private TabGrabber tabHandler = new TabGrabber();
    private String showing;

    public TabPanel() {
        setLayout(new BorderLayout());
        cards.setLayout(cardLayout);
        add(tabs, BorderLayout.NORTH);
        add(cards, BorderLayout.CENTER);
    }

    public Component add(String name, Component card) {
        Button tab = new Button(name);
        tab.addActionListener(tabHandler);
        tabs.add(tab);
        cards.add(name, card);
        show(showing == null ? name : showing);
        return card;
    }

    /**
     * Shows the named card and marks its tab: the shown tab takes the colour of the card area.
     */
    public void show(String name) {
        showing = name;
        cardLayout.show(cards, name);
        Component[] tab = tabs.getComponents();
        for (int i = 0; i < tab.length; i++)
            tab[i].setBackground(((Button)tab[i]).getLabel().equals(name) ? OurColors.innerBackground : OurColors.buttonBack);
    }

    /**
     * Shows the card after the one showing, the first after the last.
     */
    public void next() {
        Component[] tab = tabs.getComponents();
        for (int i = 0; i < tab.length; i++)
            if (((Button)tab[i]).getLabel().equals(showing)) {
                show(((Button)tab[(i + 1) % tab.length]).getLabel());
                return;
            }
    }

    class TabGrabber implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            String name = e.getActionCommand();
            System.out.println("Tab " + name + " pressed");
            if (name.equals(showing)) return;
            if (TabPanel.this == Globals.scrollPanePanel)
                Commands.toggleMatrix();
            else
                show(name);
        }
    }
}
